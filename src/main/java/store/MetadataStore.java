/*
 * Each write creates the session folder if needed, then replaces the named file's contents with
 * the text. Keys are written as one JSON object, and a null user id is stored as empty text.
 */
package store;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

import org.json.JSONObject;

/** Writes each session's metadata to files in root/sessionId. */
public final class MetadataStore {
    public final File root;

    public MetadataStore(File root) {
        this.root = root;
    }

    public void writeUserId(String sessionId, String userId) {
        write(sessionId, "user-id", userId == null ? "" : userId);
    }

    public void writeKeys(String sessionId, Map<?, ?> keys, boolean internal) {
        write(sessionId, internal ? "internal-keys" : "keys", new JSONObject(keys).toString());
    }

    private void write(String sessionId, String name, String text) {
        File folder = new File(root, sessionId);
        folder.mkdirs();
        try (FileWriter writer = new FileWriter(new File(folder, name))) {
            writer.write(text);
        } catch (IOException e) {
            // Wrapping in the unchecked type spares callers a throws clause, so a failed write
            // surfaces as a runtime exception.
            throw new UncheckedIOException(e);
        }
    }
}
