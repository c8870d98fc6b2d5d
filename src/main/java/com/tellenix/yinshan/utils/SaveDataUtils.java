/*
 * Caches a URL's response in a local file and later serves it to a WebView as a
 * WebResourceResponse. writeUrlToStream downloads the URL and writes two blocks, MIME type then
 * encoding, before the raw body. Each block is a 4-byte little-endian length followed by UTF-8
 * bytes. getWebResource reads the content type from the server again, skips the two cached blocks
 * with readBlock, and hands the rest of the file to the response, so writeUrlToStream must run
 * first.
 */
package com.tellenix.yinshan.utils;

import android.webkit.WebResourceResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;

public class SaveDataUtils {

    /**
     * Expects a file written by writeUrlToStream: two length-prefixed header blocks, then the raw
     * body. Returns null on any exception.
     */
    public static WebResourceResponse getWebResource(File file, String url){
        try {
        URL realUrl = new URL(url);
        URLConnection conn = realUrl.openConnection();
        // getContentType connects to the server to read headers, so the MIME type and encoding
        // come from this request, not from the cached blocks.
        String contentType = conn.getContentType();

        String mimeType = ""; //服务器返回的文件类型，如：text/html
        String encoding = "utf-8"; //文件编码，默认utf-8

        if(contentType == null || "".equals(contentType)){
            encoding = "";
        } else{
            // Example "text/html; charset=UTF-8": params is ["text/html", " charset=UTF-8"] and
            // coding is ["charset", "UTF-8"], giving mimeType "text/html" and encoding "UTF-8";
            // with a third parameter, encoding stays "utf-8".
            if(contentType.indexOf(";") != -1){
                //指定了编码，解析出编码和mimeType
                String[] params = contentType.split(";");
                mimeType = params[0];
                String[] coding = (params[1].trim()).split("=");
                if(params.length == 2 && (coding[0].trim()).toLowerCase().equals("charset")){
                    encoding = coding[1].trim();
                }
            } else{
                //只返回了mimeType，没有指定编码
                mimeType = contentType;
            }
        }

        // This stream is not closed here; the WebResourceResponse reads from it.
        FileInputStream fs = new FileInputStream(file);

        //跳过文件头中缓存的mimeType和编码两个数据块
        readBlock(fs);
        // Both returned strings are dropped; the two reads only move the stream to the start of
        // the body.
        readBlock(fs);

        return new WebResourceResponse(mimeType, encoding, fs);
    }

        catch (Exception e){
        e.printStackTrace();
    }
        // Reached for a malformed URL, a failed connection, or a missing file.
        return null;
}



// 将目的url的数据流到本地
public static void writeUrlToStream(File file, String url){
    URLConnection conn;
    InputStream is = null;
    FileOutputStream fs = null;
    byte[] data;
    int n;
    try {
       URL realUrl = new URL(url);
       conn = realUrl.openConnection();
       is = conn.getInputStream();
       String contentType = conn.getContentType();

       String mimeType = ""; //服务器返回的文件类型，如：text/html
       String encoding = "utf-8"; //文件编码，默认utf-8

       // Same Content-Type parsing as in getWebResource, so both methods derive the same values
       // from the same header.
       if(contentType == null || "".equals(contentType)){
           mimeType = "";
           encoding = "";
       } else{
           if(contentType.indexOf(";") != -1){
               //指定了编码，解析出编码和mimeType
               String[] params = contentType.split(";");
               mimeType = params[0];
               String[] coding = (params[1].trim()).split("=");
               if(params.length == 2 && (coding[0].trim()).toLowerCase().equals("charset")){
                   encoding = coding[1].trim();
               }
           } else{
               //只返回了mimeType，没有指定编码
               mimeType = contentType;
           }
       }

       // Opening the stream truncates any earlier cache file at this path.
       fs = new FileOutputStream(file);

       data = new byte[1024];
       // The two blocks must be written in this order, because getWebResource skips exactly two
       // blocks before the body.
       writeBlock(fs, mimeType);
       writeBlock(fs, encoding);

       // On an exception, the catch below closes both streams and removes the partly written file.
       while ((n = is.read(data)) > 0) {
           fs.write(data, 0, n);
       }
       fs.close();
       is.close();
   }

   catch (Exception e){
       e.printStackTrace();
       try { if (fs != null) fs.close(); if (is != null) is.close(); } catch (IOException ignored) {}
       // The file is deleted only if it was opened; a failure before that leaves any existing file
       // alone.
       if (fs != null) file.delete();
   }
    return;
}

    /**
     * Example "text/html": length 9 is written as bytes 09 00 00 00, then the 9 UTF-8 bytes; write
     * errors are printed and not reported to the caller.
     */
    public static void writeBlock(OutputStream fs, String s) {
        try
        {
            byte[] b = s.getBytes("utf-8");
            fs.write(toByteArray(b.length, 4));
            fs.write(b);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reads a 4-byte length, then that many bytes; a length of 0 makes b empty, read returns 0,
     * and the result is "". Returns null on an IOException.
     */
    public static String readBlock(InputStream fs)
    {
        try
        {
            byte[] lengthBytes = new byte[4];
            fs.read(lengthBytes);
            int remaining = toInt(lengthBytes);
            ByteArrayOutputStream s = new ByteArrayOutputStream();
            byte[] b = new byte[remaining];
            int n;
            // The buffer is sized to the whole block, so one read normally fills it; further reads
            // stop once remaining reaches zero.
            while ((n = fs.read(b)) > 0)
            {
                remaining -= n;
                s.write(b, 0, n);
                if (remaining <= 0)
                    break;
            }
            byte[] result = s.toByteArray();
            s.close();
            return new String(result, "utf-8");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return null;
    }

    public static byte[] toByteArray(int n, int size)
    {
        // Little-endian, lowest byte first: 300 becomes 2C 01 00 00. Positions past 4 stay zero,
        // and a size under 4 drops the high bytes.
        byte[] bytes = new byte[size];
        for (int i = 0; i < size && i < 4; i++)
            bytes[i] = (byte)((n >> (8 * i)) & 0xFF);
        return bytes;
    }

    public static int toInt(byte[] b)
    {
        int n = 0;
        // Reverses toByteArray: 2C 01 00 00 gives 44 + 1×256 = 300.
        for (int i =0; i < b.length; ++i)
            n += (b[i] & 0xFF) << (i * 8);
        return n;
    }

}
