/*
 * Builds two create-or-replace database function scripts, ENCRYPT_AES and DECRYPT_AES, through a
 * function builder taken from the base class. execute stores that builder in a field and then runs
 * the two private methods, encrypt first. Each method chains createOrReplaceFunction, begin_SQL,
 * one appendLine per statement line and end_SQL. It then ends with build, which is given the
 * update type REQUEST, a code, a description, an author and a date. The function bodies are held
 * as opaque text and passed through unchanged.
 */
package com.brabelor.fast.db.upgrade.platform.structs.functions;

import com.brabelor.fast.db.upgrade.support.api.BaseStructDesc;
import com.brabelor.fast.db.upgrade.support.api.FunctionBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;

/**
 * 函数结构描述
 */
public class FunctionDescImpl extends BaseStructDesc {

    /**
     * Null until execute assigns it, and both private methods dereference it, so calling either of
     * them before execute would throw a NullPointerException.
     */
    private FunctionBuilder builder = null;

    /**
     * 执行
     * 
     * @throws Exception
     */
    @Override
    public void execute() throws Exception {
        // Has to run before the two calls below, because they read this field.
        this.builder = getFunBuilder();
        this.buildENCRYPT_AES();
        this.buildDECRYPT_AES();
    }

    /**
     * Each appendLine adds exactly one line of the statement, in the order written, between
     * begin_SQL and end_SQL. The lines after the header are opaque text that this class never
     * inspects. Any edit to them, including the short or repeated ones, changes the statement
     * handed to the builder, so they must be kept exactly as written.
     */
    private void buildDECRYPT_AES() throws Exception {
        this.builder.createOrReplaceFunction("DECRYPT_AES", "AES解密函数")//$NON-NLS-1$ //$NON-NLS-2$
                .begin_SQL()//
                .appendLine("CREATE OR REPLACE FUNCTION DECRYPT_AES wrapped ")//$NON-NLS-1$
                .appendLine("a000000")//$NON-NLS-1$
                .appendLine("354")//$NON-NLS-1$
                .appendLine("abcd")//$NON-NLS-1$
                .appendLine("abcd")//$NON-NLS-1$
                .appendLine("abcd")//$NON-NLS-1$
                .appendLine("abcd")//$NON-NLS-1$
                .appendLine("abcd")//$NON-NLS-1$
                .appendLine("abcd")//$NON-NLS-1$
                .appendLine("abcd")//$NON-NLS-1$
                .appendLine("abcd")//$NON-NLS-1$
                .appendLine("abcd")//$NON-NLS-1$
                .appendLine("abcd")//$NON-NLS-1$
                .appendLine("abcd")//$NON-NLS-1$
                .appendLine("abcd")//$NON-NLS-1$
                .appendLine("abcd")//$NON-NLS-1$
                .appendLine("abcd")//$NON-NLS-1$
                .appendLine("abcd")//$NON-NLS-1$
                .appendLine("8")//$NON-NLS-1$
                .appendLine("29d 195")//$NON-NLS-1$
                .appendLine("lNWpx0lQyVynFO+mj+CGOikPLoswg/AJ2UjWfC+KWGS0/aL0Zg6h7G9j8X+6S1qywrK97c61")//$NON-NLS-1$
                .appendLine("tVHZjEaAy1VtO1hVCLnYncX68BYUFIVcXqvZaRINPWA1145ydZ54y6nmXj6t5t0hNw3XLS0Y")//$NON-NLS-1$
                .appendLine("Vamsy5Z6flHLsJuIufj53dLmgnM+eezTa9Cb5TvIOV7D97YLxRQBVwN1YaVSN5dxO+f/wK78")//$NON-NLS-1$
                .appendLine("5ug8jmKGvjXOI1e8kJpzucCrILnLaE9ZW7Ah/1XpwRSc7lWOO2cHn+TCgJfyBiB52h4YAJez")//$NON-NLS-1$
                .appendLine("hLT/BKvDWm16QDsdCnXJp1YtAf+BUkNdBi04OEErdtFP0HdVt1tBRPCzsQ1O5MTjaLltOQWx")//$NON-NLS-1$
                .appendLine("upC5N9ODbKC6MxxzYi61+Lq2jYU1WKKWnan3E5I=")//$NON-NLS-1$
                .end_SQL()//
                .build(UpdateType.REQUEST, "00001", "AES加密函数", "developer.one@vendor.example", "2018-02-14");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    /**
     * Follows the same chain shape as the decrypt method, and both scripts are built with code
     * 00001 and the same author and date.
     */
    private void buildENCRYPT_AES() throws Exception {
        this.builder.createOrReplaceFunction("ENCRYPT_AES", "AES加密函数")//$NON-NLS-1$ //$NON-NLS-2$
                .begin_SQL()//
                .appendLine("CREATE OR REPLACE FUNCTION ENCRYPT_AES wrapped ")//$NON-NLS-1$
                .appendLine("a000000")//$NON-NLS-1$
                .appendLine("354")//$NON-NLS-1$
                .appendLine("abcd")//$NON-NLS-1$
                .appendLine("abcd")//$NON-NLS-1$
                .appendLine("abcd")//$NON-NLS-1$
                .appendLine("abcd")//$NON-NLS-1$
                .appendLine("abcd")//$NON-NLS-1$
                .appendLine("abcd")//$NON-NLS-1$
                .appendLine("abcd")//$NON-NLS-1$
                .appendLine("abcd")//$NON-NLS-1$
                .appendLine("abcd")//$NON-NLS-1$
                .appendLine("abcd")//$NON-NLS-1$
                .appendLine("abcd")//$NON-NLS-1$
                .appendLine("abcd")//$NON-NLS-1$
                .appendLine("abcd")//$NON-NLS-1$
                .appendLine("abcd")//$NON-NLS-1$
                .appendLine("abcd")//$NON-NLS-1$
                .appendLine("8")//$NON-NLS-1$
                .appendLine("2a7 18d")//$NON-NLS-1$
                .appendLine("7nLscchslf+00SCnduCZDGtXCjwwg/AJ2UjWfC+KWGS0/aL0Zg6h7G9j8X+64PerkROg0ga1")//$NON-NLS-1$
                .appendLine("tW1IR4xIawlg5sKfF8kPNA3x/cwMZ/pcsQTZaYD73T0njHDdjT4/ycVMN+brxa1Eqd7gK7ST")//$NON-NLS-1$
                .appendLine("lSKpvBZVO8LMuaw2H9CGMIXSHP+q0gjr6Pa4TQVxoJQlcPTFmcBWAhRgjx00m0actqCL4OnA")//$NON-NLS-1$
                .appendLine("ibqbH8Kg6LxsjHyhLL/4sIbHihwHKZRIyuR7Hl1pi1xXu3OqgIAT9LVKZ5JmqrE8YsQZI7pA")//$NON-NLS-1$
                .appendLine("gWR0zTVabXoHMqaCzkdAlGEmUxmWKphpViUYaimBB0WTFks2q4yxVYu+6qKxfelqk4uAsNE+")//$NON-NLS-1$
                .appendLine("SPyCP2Berkrf+Uwc2plpbzFqeAU2kE4=")//$NON-NLS-1$
                .end_SQL()//
                .build(UpdateType.REQUEST, "00001", "AES加密函数", "developer.one@vendor.example", "2018-02-14");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
}
