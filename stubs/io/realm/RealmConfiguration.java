// Stand-in for Realm's io.realm.RealmConfiguration.
package io.realm;

import android.content.Context;

import java.io.File;

/**
 * A Realm file in the app's files dir, its schema version and its migration.
 */
public class RealmConfiguration {
    private final File file;
    private final long schemaVersion;
    private final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        this.file = new File(builder.directory, builder.fileName);
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
    }

    public String getPath() {
        return file.getAbsolutePath();
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    File getFile() {
        return file;
    }

    public static class Builder {
        private final File directory;
        private String fileName = "default.realm";
        private long schemaVersion = 0;
        private RealmMigration migration;

        public Builder(Context context) {
            this.directory = context.getFilesDir();
        }

        public Builder name(String filename) {
            // Null or empty names are accepted here; Realm throws IllegalArgumentException for
            // them.
            this.fileName = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            // Negative versions are accepted here; Realm rejects them with
            // IllegalArgumentException.
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
