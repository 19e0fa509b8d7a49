package com.brabelor.fast.db.upgrade.support.util;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Splits a script into commands ending with the delimiter, skipping lines that match ignore
 * patterns or fall inside multi-line comments.
 */
public class FileParser {


    protected static Logger logger = LogManager.getLogger(FileParser.class);
    /**
     * Shared and mutable. The default constructor passes this same list, so any change here
     * affects those parsers.
     */
    public static final List<String> IGNORE_SQL = new ArrayList<>();
    private String delimiter =";";
    private boolean ignoreCase =true;
    private boolean keepFormat =false;
    private boolean ignoreMultiLine =true;
    private List<String> ignoreLineList;
    private List<String> includeLineList;
    private MultiLineComment multiLineComment = new MultiLineComment();

    public class MultiLineComment {
        private String start;
        private String end;
        private boolean isComment;
        public MultiLineComment() {
            this("/*", "*/");
        }
        public MultiLineComment(String start, String end) {
            this.start = start;
            this.end = end;
        }
        public String getStart() {
            return start;
        }
        public void setStart(String start) {
            this.start = start;
        }
        public String getEnd() {
            return end;
        }
        public void setEnd(String end) {
            this.end = end;
        }
        public boolean isComment() {
            return isComment;
        }
        public void setComment(boolean isComment) {
            this.isComment = isComment;
        }
    }

    static {
        // Patterns are matched with find(), so the ^ anchors tie them to the start of the trimmed
        // line; "-- x" and "commit;" are skipped.
        IGNORE_SQL.add("^--|^//|^\\#|^prompt |^spool |^set |^pl/sql |^commit");
    }
    /**
     * Defaults: ";" delimiter, format not kept, case ignored, the shared ignore patterns, no
     * include patterns.
     */
    public FileParser() {
        this(";", false, true, IGNORE_SQL, null);
    }
    public FileParser(boolean ignoreCase, List<String> ignoreLineList) {
        this(";", false, ignoreCase, ignoreLineList, null);
    }
    public FileParser(String delimiter, boolean ignoreCase, List<String> ignoreLineList) {
        this(delimiter, false, ignoreCase, ignoreLineList, null);
    }
    public FileParser(String delimiter, boolean keepFormat, boolean ignoreCase, List<String> ignoreLineList, List<String> includeLineList) {
        this.delimiter = delimiter;
        this.keepFormat = keepFormat;
        this.ignoreCase = ignoreCase;
        this.ignoreLineList = ignoreLineList;
        this.includeLineList = includeLineList;
    }


    public List<String> parseToList(File file, String encoding) throws IOException {
        BufferedReader read = null;
        try {
            read = new BufferedReader(new InputStreamReader(new FileInputStream(file), encoding));
            return readLineToList(read);
        } finally {
            close(read);
        }
    }

    public List<String> parseToList(InputStream inputStream, String encoding) throws IOException {
        BufferedReader read = null;
        try {
            read = new BufferedReader(new InputStreamReader(inputStream, encoding));
            return readLineToList(read);
        } finally {
            close(read);
        }
    }

    protected List<String> readLineToList(BufferedReader read) throws IOException {
        String lineSseparator = System.getProperty("line.separator");
        // Resetting the comment state on each read keeps an unclosed comment in one input from
        // hiding lines of the next.
        multiLineComment.setComment(false);
        StringBuffer textBuffer = new StringBuffer();

        String line = null;
        List<String> commandList = new ArrayList<String>();
        while ((line = read.readLine()) != null) {
            if (isIgnoreLine(line)) {
                continue;
            }
            // Raw lines are kept, each preceded by the line separator, so the command starts with
            // that separator. Only the trimmed copy is used for the delimiter test.
            if (keepFormat) {
                textBuffer.append(lineSseparator).append(line);
                line = line.trim();
            } else {
                line = line.trim();
                // Runs of whitespace collapse to one space and lines are joined by a space:
                // "select  1" and "from dual;" give "select 1 from dual".
                line = line.replaceAll("\\s+", " ");
                if (textBuffer.length() > 0) {
                    textBuffer.append(" ").append(line);
                }else{
                    textBuffer.append(line);
                }
            }
            if (line.endsWith(delimiter)) {
                String text = textBuffer.toString();
                // Uses the last occurrence, so an earlier delimiter inside the command stays and
                // whitespace after the final one is dropped.
                int index = text.lastIndexOf(delimiter);
                text = text.substring(0, index);
                commandList.add(text);
                textBuffer.setLength(0);
            }
        }
        // Text after the last delimiter is not returned.
        return commandList;
    }
    /**
     * Ignore patterns are checked before include patterns. An include match returns before the
     * multi-line comment check runs.
     */
    protected boolean isIgnoreLine(String line) {
        line = line.trim();
        if (ignoreLineList != null) {
            for (String regex : ignoreLineList) {
                if (isMatcher(regex, line)) {
                    return true;
                }
            }
        }
        if (includeLineList != null) {
            for (String regex : includeLineList) {
                if (isMatcher(regex, line)) {
                    return false;
                }
            }
        }
        if(ignoreMultiLine){
            // A line ending with the end marker is skipped even when no comment is open. A comment
            // start counts only at the beginning of a line.
            if(line.endsWith(multiLineComment.end)){
                multiLineComment.isComment=false;
                return true;
            }else if(multiLineComment.isComment){
                return true;
            }else if(line.startsWith(multiLineComment.start)){
                multiLineComment.isComment=true;
                return true;
            }
        }
        return false;
    }
    /**
     * The pattern is compiled again on every call.
     */
    protected boolean isMatcher(String regex, String content) {
        if (ignoreCase) {
            return Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(content).find();
        } else {
            return Pattern.compile(regex).matcher(content).find();
        }
    }

    public boolean isKeepFormat() {
        return keepFormat;
    }
    public void setKeepFormat(boolean keepFormat) {
        this.keepFormat = keepFormat;
    }
    public String getDelimiter() {
        return delimiter;
    }
    public void setDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }
    public List<String> getIgnoreLineList() {
        return ignoreLineList;
    }
    public void setIgnoreLineList(List<String> ignoreLineList) {
        this.ignoreLineList = ignoreLineList;
    }
    public boolean isIgnoreMultiLine() {
        return ignoreMultiLine;
    }
    public void setIgnoreMultiLine(boolean ignoreMultiLine) {
        this.ignoreMultiLine = ignoreMultiLine;
    }
    public MultiLineComment getMultiLineComment() {
        return multiLineComment;
    }
    public void setMultiLineComment(MultiLineComment multiLineComment) {
        this.multiLineComment = multiLineComment;
    }

    /**
     * Close failures are logged, not thrown, so they never replace the result or exception of the
     * try block.
     */
    public static void close(Closeable object) {
        try {
            if (object != null) {
                object.close();
            }
        } catch (Exception e) {
            logger.warn(e.getMessage(), e);
        }
    }
}
