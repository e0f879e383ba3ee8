/*
 * Plain JUnit check, run without Android, of FileSaveDialog.KindToName. Each of the four kind
 * constants must map to its display name, and kind 4 must fall back to Unknown.
 */
package com.example.sketcheffect;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FileSaveDialogTest {

	@Test
	public void kindToNameNamesEachKindAndUnknownOtherwise() {
		assertEquals("Music", FileSaveDialog.KindToName(FileSaveDialog.FILE_KIND_MUSIC));
		assertEquals("Alarm", FileSaveDialog.KindToName(FileSaveDialog.FILE_KIND_ALARM));
		assertEquals("Notification", FileSaveDialog.KindToName(FileSaveDialog.FILE_KIND_NOTIFICATION));
		assertEquals("Ringtone", FileSaveDialog.KindToName(FileSaveDialog.FILE_KIND_RINGTONE));
		assertEquals("Unknown", FileSaveDialog.KindToName(4));
	}
}
