/*
 * Tests three SDKConfigUtils helpers: how buildUrl joins the query, how checkMustFields treats
 * @CheckMust fields, and how copyFile copies bytes and timestamp and refuses a directory as its
 * target.
 */
package com.dorrodor.dl.bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dorrodor.dl.anum.CheckMust;
import com.evnelix.BaseBean;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SDKConfigUtilsTest {

    static class Form extends BaseBean {
        @CheckMust
        String name;
        @CheckMust(false)
        String optional;
        String unmarked;
    }

    @Test
    public void buildUrlAppendsParams() {
        Map<String, String> params = new LinkedHashMap<>();
        assertEquals("http://h/a", SDKConfigUtils.buildUrl("http://h/a", params).toString());
        params.put("a", "1");
        params.put("b", "2");
        assertEquals("http://h/a?a=1&b=2", SDKConfigUtils.buildUrl("http://h/a", params).toString());
        // An existing query keeps its place, and the params follow after "&" in insertion order,
        // which the LinkedHashMap preserves.
        assertEquals("http://h/a?x=0&a=1&b=2", SDKConfigUtils.buildUrl("http://h/a?x=0", params).toString());
        // A null base yields an error text inside the URL rather than an exception.
        assertEquals("url = null,未调用net.setUlr方法?a=1&b=2", SDKConfigUtils.buildUrl(null, params).toString());
    }

    @Test
    public void checkMustFieldsRejectsOnlyNullMarkedFields() {
        SDKConfig config = new SDKConfig.Buillder().setAppKey("key").build();
        assertEquals(0, SDKConfigUtils.checkMustFields(config).code);

        Form form = new Form();
        ResponseMsgBean result = SDKConfigUtils.checkMustFields(form);
        assertEquals(-1, result.code);
        // The message is the field name joined to "must not be null" with no space between them.
        assertEquals("namemust not be null", result.msg);

        form.name = "n";
        result = SDKConfigUtils.checkMustFields(form);
        assertEquals(0, result.code);
        assertEquals("ok", result.msg);
    }

    @Test
    public void copyFileCopiesAndRefusesDirectory() throws IOException {
        File dir = Files.createTempDirectory("copy").toFile();
        File src = new File(dir, "src");
        byte[] bytes = new byte[5000];
        // The one non-zero byte sits at the end, so it reveals a truncated copy that all-zero data
        // would hide.
        bytes[4999] = 7;
        Files.write(src.toPath(), bytes);
        src.setLastModified(1000000000000L);
        File dest = new File(dir, "dest");
        // With true, the copy must also keep src's modification time, as the assertion two lines
        // down checks.
        SDKConfigUtils.copyFile(src, dest, true);
        assertArrayEquals(bytes, Files.readAllBytes(dest.toPath()));
        assertEquals(src.lastModified(), dest.lastModified());
        try {
            SDKConfigUtils.copyFile(src, dir, false);
            throw new AssertionError("a directory destination must be refused");
        } catch (IOException expected) {
        }
    }
}
