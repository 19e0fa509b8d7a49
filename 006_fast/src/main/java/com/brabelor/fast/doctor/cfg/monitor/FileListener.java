package com.brabelor.fast.doctor.cfg.monitor;

import java.io.File;

import org.apache.commons.io.monitor.FileAlterationListener;
import org.apache.commons.io.monitor.FileAlterationObserver;

/**
 * Adapts the commons-io listener to IFileListener. Every callback is forwarded unchanged, and the
 * observer argument of onStart and onStop is dropped.
 */
public class FileListener implements FileAlterationListener {

	private IFileListener listenre = null;
	
	/**
	 * The listener is not checked here. A null one makes each callback throw NullPointerException.
	 */
	public FileListener(IFileListener listener){
		this.listenre = listener;
	}
	
	@Override
	public void onStart(FileAlterationObserver fileAlterationObserver) {
		this.listenre.onStart();
	}

	@Override
	public void onDirectoryCreate(File file) {
		this.listenre.onDirectoryCreate(file);
	}

	@Override
	public void onDirectoryChange(File file) {
		this.listenre.onDirectoryChange(file);
	}

	@Override
	public void onDirectoryDelete(File file) {
		this.listenre.onDirectoryDelete(file);
	}

	@Override
	public void onFileCreate(File file) {
		this.listenre.onFileCreate(file);
		
	}

	@Override
	public void onFileChange(File file) {
		this.listenre.onFileChange(file);
		
	}

	@Override
	public void onFileDelete(File file) {
		this.listenre.onFileDelete(file);
		
	}

	@Override
	public void onStop(FileAlterationObserver fileAlterationObserver) {
		this.listenre.onStop();
	}

}
