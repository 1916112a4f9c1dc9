/*
 * Accepts only names ending in ".txt", case-sensitively, for every mode value, and ignores the
 * directory. For example, "note.TXT" and "note.txt.bak" are both rejected.
 */
package app.ui;

import java.io.File;
import java.io.FilenameFilter;

public final class TextFileFilter implements FilenameFilter {
    public final int mode;

    public TextFileFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean accept(File dir, String name) {
        switch (mode) {
            case 0: {
                return (name.endsWith(".txt"));
            }
            case 1: {
                return (name.endsWith(".txt"));
            }
            case 2: {
                return (name.endsWith(".txt"));
            }
        }
        return (name.endsWith(".txt"));
    }
}
