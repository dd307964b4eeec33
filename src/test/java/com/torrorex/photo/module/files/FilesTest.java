/*
 * Covers FileUtils and FileCopyUtils on real files under the app's files directory. The test
 * creates a named subdirectory, then unpacks a zip into it and expects an entry that climbs out
 * with ".." to be refused. It finally copies a file and overwrites it from a stream.
 */
package com.torrorex.photo.module.files;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.*;
import java.nio.file.Files;
import java.util.zip.*;

@RunWith(RobolectricTestRunner.class)
public class FilesTest {
    /**
     * Writes one entry per name, with the name itself as content, so each unpacked file can be
     * checked against its path. A name ending in "/" becomes a directory entry.
     */
    static File zip(File f, String... names) throws Exception {
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f))) {
            for (String n : names) {
                z.putNextEntry(new ZipEntry(n));
                z.write(n.getBytes());
            }
        }
        return f;
    }

    @Test
    public void unzipsCopiesAndMakesDirs() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        String out = FileUtils.ensureFilesDir(ctx, "fonts");
        assertEquals(ctx.getFilesDir().getAbsolutePath() + "/fonts", out);
        assertTrue(new File(out).isDirectory());
        File z = zip(new File(ctx.getCacheDir(), "a.zip"), "d/", "d/x.txt");
        assertTrue(FileUtils.unzipFile(z.getPath(), out));
        assertEquals("d/x.txt", new String(Files.readAllBytes(new File(out, "d/x.txt").toPath())));
        // The "../evil" entry would land beside fonts, in the files directory itself. unzipFile
        // returns false, and the next line confirms that no such file appears there.
        assertFalse(FileUtils.unzipFile(zip(new File(ctx.getCacheDir(), "b.zip"), "../evil").getPath(), out));
        assertFalse(new File(ctx.getFilesDir(), "evil").exists());

        File copy = new File(out, "y.txt");
        assertTrue(FileCopyUtils.copyFile(new File(out, "d/x.txt"), copy));
        assertEquals("d/x.txt", new String(Files.readAllBytes(copy.toPath())));
        // writeStream replaces the earlier contents: "hi" leaves nothing of the longer "d/x.txt".
        assertTrue(FileCopyUtils.writeStream(new ByteArrayInputStream("hi".getBytes()), copy));
        assertEquals("hi", new String(Files.readAllBytes(copy.toPath())));
    }
}
