package com.brabelor.fast.task.client.automatic.test;

import java.io.IOException;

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

            String cmd = "mkdir -p "+descfile+" && cp -rf "+ sourcefile +"   "+ descfile;
            
            rt.exec(new String[] {"/bin/sh","-c", cmd });
                          
        } catch(IOException e) {

       }
    }
    
    private void copyWindowsFile(String sourcefile,String descfile){
        try {
            final Runtime rt = Runtime.getRuntime();
            rt.exec("cmd.exe /c xcopy  /s /f /h " + sourcefile + " " + descfile);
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
            
            rt.exec(new String[] {"/bin/sh","-c", cmd });

        } catch(IOException e) {
           
        }
    }
    
    public void deleteWindowsFile(String fileDir){
        try {
            final Runtime rt = Runtime.getRuntime();
            rt.exec("cmd.exe /c rmdir /s/q " + fileDir);
        } catch (IOException e) {
        }
    }
    
    public static void main(String[] args){
        new FileOper().deleteWindowsFile("d:\\log");
        new FileOper().copyWindowsFile("D:\\javatool\\logs\\*", "d:\\log\\");

    }
}
