/*
 * Computes the CRC-32 checksum of a string's bytes and returns it as a decimal string.
 */
package com.brabelor.fast.db.upgrade.support.util;

import java.util.zip.CRC32;

public class CRC32Util {

    /**
     * Each thread gets its own CRC32, so concurrent getCrc32Value calls never share checksum
     * state.
     */
    private static ThreadLocal<CRC32> local =new ThreadLocal<CRC32>(){
        @Override
        protected CRC32 initialValue() {
            return new CRC32();
        }
    };
    static CRC32 util=new CRC32();
    public static String getCrc32Value(String text){
        // The per-thread instance is reused, so it is reset to drop the previous text's checksum.
        local.get().reset();
        local.get().update(text.getBytes());
        return String.valueOf(local.get().getValue());
    }
    static String getCrc32Value1(String text){
        util.reset();
        util.update(text.getBytes());
        return String.valueOf(util.getValue());
    }
}
