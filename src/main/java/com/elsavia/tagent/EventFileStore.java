package com.elsavia.tagent;

import android.content.Context;
import android.util.Base64;

import com.elsavia.tool.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Event files: one file per flush, in the folder of {@link TagentConfig.FileConfig}, each the
 * encrypted text of its event lines.
 */
public class EventFileStore {

    /** The manager that owns the store. */
    public interface Callback {
    }

    Callback callback;
    TagentConfig.FileConfig fileConfig = new TagentConfig.FileConfig();
    final Encryptor encryptor;

    private final Context context;
    /** Files the last {@link #readEvents()} read, removed once their events are uploaded. */
    private final List<File> readFiles = new ArrayList<>();

    public EventFileStore(Context context, TagentOptions options) {
        this.context = context;
        encryptor = new Encryptor(options.appKey);
    }

    private File dir() {
        return new File(context.getFilesDir(), fileConfig.dir);
    }

    public boolean save(byte[] data) {
        File dir = dir();
        dir.mkdirs();
        File file = null;
        try {
            file = File.createTempFile("ev_", ".dat", dir);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            }
            return true;
        } catch (IOException e) {
            Logger.log("EventFileStore", "save failed: " + e);
            if (file != null) file.delete();
            return false;
        }
    }

    /** The event lines of all stored files. */
    public List<String> readEvents() {
        readFiles.clear();
        List<String> events = new ArrayList<>();
        File[] files = dir().listFiles();
        if (files == null) return events;
        for (File file : files) {
            String text;
            try {
                text = encryptor.decrypt(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                text = null;
            }
            if (text == null) continue;
            for (String line : text.split("\n")) {
                if (!line.isEmpty()) events.add(line);
            }
            readFiles.add(file);
        }
        return events;
    }

    /** Removes the files the last {@link #readEvents()} read. */
    void removeRead() {
        for (File file : readFiles) file.delete();
        readFiles.clear();
    }

    /**
     * The event file format: AES/CBC/PKCS5Padding, keyed by the SHA-256 of the options' app key,
     * a random IV before the cipher text, all Base64 text.
     */
    static final class Encryptor {

        private final SecretKeySpec key;

        Encryptor(String appKey) {
            try {
                key = new SecretKeySpec(MessageDigest.getInstance("SHA-256")
                        .digest(String.valueOf(appKey).getBytes(StandardCharsets.UTF_8)), "AES");
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        /** @return the file text, or "" when it cannot be made */
        String encrypt(String text) {
            try {
                byte[] iv = new byte[16];
                new SecureRandom().nextBytes(iv);
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
                byte[] data = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
                byte[] all = new byte[iv.length + data.length];
                System.arraycopy(iv, 0, all, 0, iv.length);
                System.arraycopy(data, 0, all, iv.length, data.length);
                return Base64.encodeToString(all, Base64.NO_WRAP);
            } catch (GeneralSecurityException e) {
                return "";
            }
        }

        /** @return the event text, or null when the file is not one of this key */
        String decrypt(String fileText) {
            try {
                byte[] all = Base64.decode(fileText, Base64.NO_WRAP);
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(all, 0, 16));
                return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                return null;
            }
        }
    }
}
