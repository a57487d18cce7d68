// Build-time step (run by the antrun "aapt" execution): what Jetifier does in a real Android build.
// uCrop 2.2.0 is built on the old support library; this rewrites its classes.jar in place, from the
// support names its classes reference to the androidx classes of the same kind. A support name not in
// the table stops the build.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

public class Jetify {
    /**
     * Keys and values are internal names with slashes, the form ASM hands the remapper; Map.of
     * rejects duplicate keys, so each support name has exactly one target.
     */
    static final Map<String, String> NAMES = Map.of(
            "android/support/v4/app/Fragment", "androidx/fragment/app/Fragment",
            "android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat",
            "android/support/v7/app/ActionBar", "androidx/appcompat/app/ActionBar",
            "android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity",
            "android/support/v7/widget/Toolbar", "androidx/appcompat/widget/Toolbar");

    public static void main(String[] args) throws IOException {
        // args[0] is the jar path, read first and later overwritten with the rewritten bytes.
        Path jar = Paths.get(args[0]);
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // Names outside the support library, including java and android ones, pass through
                // unchanged.
                if (!name.startsWith("android/support/")) return name;
                // substring(27) drops the 27-character prefix "android/support/annotation/", so
                // "android/support/annotation/NonNull" becomes "androidx/annotation/NonNull".
                if (name.startsWith("android/support/annotation/")) return "androidx/annotation/" + name.substring(27);
                String to = NAMES.get(name);
                // The exception escapes main and stops the build step before anything is written
                // back.
                if (to == null) throw new IllegalStateException("no androidx name for " + name);
                return to;
            }
        };
        // The new jar is built in memory because its target is the same file being read; a failure
        // part way leaves the original untouched.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar));
             ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // Flags 0: stack sizes and frames are copied from the reader instead of
                    // recomputed.
                    ClassWriter w = new ClassWriter(0);
                    new ClassReader(data).accept(new ClassRemapper(w, remapper), 0);
                    data = w.toByteArray();
                }
                // A fresh entry carrying only the name, so the old size and CRC are not copied and
                // cannot clash with the rewritten bytes.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(data);
                out.closeEntry();
            }
        }
        // Runs only after both streams close, so the bytes hold the finished zip directory.
        Files.write(jar, bytes.toByteArray());
    }
}
