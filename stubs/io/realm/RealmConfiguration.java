/* Stand-in for Realm's RealmConfiguration: the records' JSON file. */
package io.realm;

import java.io.File;

public class RealmConfiguration {
    public final File file;

    /**
     * Realm builds configurations with RealmConfiguration.Builder; here only a file is given.
     */
    public RealmConfiguration(File file) {
        this.file = file;
    }
}
