/*
 * Runs aapt to dump the resource table of target/g1Shot.ap_ and asserts that every field of each
 * class nested in R appears there with its id, type and name.
 */
package com.Velbevo.g1Shot;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {
    @Test
    public void everyIdNamesItsResource() throws Exception {
        // Merging stderr into stdout means aapt errors end up in the dump, and one stream is read
        // to its end.
        Process aapt = new ProcessBuilder("aapt", "dump", "resources", "target/g1Shot.ap_").redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = aapt.getInputStream();
        for (int b; (b = in.read()) != -1; ) {
            out.write(b);
        }
        String dump = out.toString("UTF-8");
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // getInt(null) expects static int fields; any other field throws and fails the test.
            for (Field field : type.getFields()) {
                // %08x zero-pads the id to eight hex digits, so 16 in nested class string named
                // app_name gives "resource 0x00000010 com.Velbevo.g1Shot:string/app_name:".
                String entry = String.format("resource 0x%08x com.Velbevo.g1Shot:%s/%s:", field.getInt(null), type.getSimpleName(), field.getName());
                assertTrue(entry, dump.contains(entry));
            }
        }
    }
}
