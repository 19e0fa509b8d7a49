/*
 * Receives directory and file events plus the start and stop of each polling pass, with the
 * affected file passed to each event.
 */
package com.brabelor.fast.doctor.cfg.monitor;

import java.io.File;

public interface IFileListener {
	void onStart();

	void onDirectoryCreate(File file);

	void onDirectoryChange(File file);

	void onDirectoryDelete(File file);

	void onFileCreate(File file);

	void onFileChange(File file);

	void onFileDelete(File file);

	void onStop();
}
