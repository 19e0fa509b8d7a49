/*
 * Copies or deletes files by running operating-system shell commands, picking Windows or Unix
 * commands from a flag set once per instance from OSinfo.isWindows(). The output of each command
 * is drained, and the caller blocks until the process ends. An IOException from starting a command
 * is caught, so the methods return normally and report no result.
 */
package com.brabelor.fast.task.client.automatic.test;

import java.io.IOException;
import java.io.InputStream;

public class FileOper {
    boolean isWindows = OSinfo.isWindows();
    
    public void copyFile(String sourcefile,String descfile){
        if(isWindows){
            copyWindowsFile(sourcefile, descfile);
        }else{
            copyLinuxFile(sourcefile, descfile);
        }
    }
    
    public void copyLinuxFile(String sourcefile,String descfile){
        try {          
            Runtime rt                         = Runtime.getRuntime();

            // mkdir -p creates the whole destination path if it is missing, and the && makes the
            // copy run only when that succeeds; the shell invoked below is what interprets the &&.
            String cmd = "mkdir -p "+descfile+" && cp -rf "+ sourcefile +"   "+ descfile;
            
            finish(rt.exec(new String[] {"/bin/sh","-c", cmd }));
                          
        } catch(IOException e) {

       }
    }
    
    private void copyWindowsFile(String sourcefile,String descfile){
        try {
            final Runtime rt = Runtime.getRuntime();
            // xcopy /s copies subdirectories, /f lists full names and /h includes hidden files.
            finish(rt.exec("cmd.exe /c xcopy  /s /f /h " + sourcefile + " " + descfile));
        } catch (IOException e) {
        } 
    }
    
    public void deletefile(String file){
        if(isWindows){
            deleteWindowsFile(file);
        }else{
            deleteLinuxFile(file);
        }
    }

    public void deleteLinuxFile(String fileDir){
        try {          
            Runtime rt       = Runtime.getRuntime();

            String cmd = "rm -rf "+ fileDir;
            
            finish(rt.exec(new String[] {"/bin/sh","-c", cmd }));

        } catch(IOException e) {
           
        }
    }
    
    public void deleteWindowsFile(String fileDir){
        try {
            final Runtime rt = Runtime.getRuntime();
            // rmdir /s /q removes the whole directory tree without prompting.
            finish(rt.exec("cmd.exe /c rmdir /s/q " + fileDir));
        } catch (IOException e) {
        }
    }

    private void finish(final Process p) throws IOException {
        // Closing stdin first means the command cannot wait for input.
        p.getOutputStream().close();
        // Error output is read on its own thread while standard output is read here, because an
        // undrained pipe can fill and block the process so that waitFor never returns.
        Thread err = new Thread() {
            public void run() {
                consume(p.getErrorStream());
            }
        };
        err.start();
        consume(p.getInputStream());
        try {
            err.join();
            p.waitFor();
        } catch (InterruptedException e) {
            // Restores the interrupt flag, which catching InterruptedException clears.
            Thread.currentThread().interrupt();
        }
    }

    private static void consume(InputStream in) {
        byte[] buf = new byte[4096];
        try {
            // The output is discarded; reading stops at the end of the stream or on the first read
            // error.
            while (in.read(buf) != -1) {
            }
        } catch (IOException e) {
        } finally {
            try {
                in.close();
            } catch (IOException e) {
            }
        }
    }
    
    public static void main(String[] args){
        new FileOper().deleteWindowsFile("d:\\log");
        new FileOper().copyWindowsFile("D:\\javatool\\logs\\*", "d:\\log\\");

    }
}
