package render;

/** The caller's work. */
public interface RenderTask {
    void execute();
}
