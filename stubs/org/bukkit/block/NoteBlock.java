// Stand-in for Bukkit's NoteBlock state.
package org.bukkit.block;

import org.bukkit.Note;

public class NoteBlock extends BlockState {
	private Note note = new Note(0);

	public Note getNote() { return note; }
	public void setNote(Note note) { this.note = note; }
}
