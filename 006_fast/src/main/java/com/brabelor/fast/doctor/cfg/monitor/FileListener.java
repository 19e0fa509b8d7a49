/*
 * Adapts the commons-io FileAlterationListener callbacks to the project's IFileListener. Each
 * callback forwards its file straight to the wrapped listener, and onStart and onStop drop the
 * observer argument. Adding behaviour here affects every monitor built by FileMonitorService.
 */
package com.brabelor.fast.doctor.cfg.monitor;

import java.io.File;

import org.apache.commons.io.monitor.FileAlterationListener;
import org.apache.commons.io.monitor.FileAlterationObserver;

public class FileListener implements FileAlterationListener {

	/**
	 * Set once by the constructor and used by every callback below.
	 */
	private IFileListener listener = null;
	
	public FileListener(IFileListener listener){
		this.listener = listener;
	}
	
	@Override
	public void onStart(FileAlterationObserver fileAlterationObserver) {
		this.listener.onStart();
	}

	@Override
	public void onDirectoryCreate(File file) {
		this.listener.onDirectoryCreate(file);
	}

	@Override
	public void onDirectoryChange(File file) {
		this.listener.onDirectoryChange(file);
	}

	@Override
	public void onDirectoryDelete(File file) {
		this.listener.onDirectoryDelete(file);
	}

	@Override
	public void onFileCreate(File file) {
		this.listener.onFileCreate(file);
		
	}

	@Override
	public void onFileChange(File file) {
		this.listener.onFileChange(file);
		
	}

	@Override
	public void onFileDelete(File file) {
		this.listener.onFileDelete(file);
		
	}

	@Override
	public void onStop(FileAlterationObserver fileAlterationObserver) {
		this.listener.onStop();
	}

}
