/*
 * Keeps a fixed-size table of names and scores, highest first, and stores it as record 1 of a
 * record store. register must run before the other methods: it opens the store, sizes the arrays
 * and loads the table. qualifies and saveScore work on the arrays in memory, and each save
 * rewrites the whole record. The record holds the entry count as an int, then each name as UTF and
 * each score as an int.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The top-score table, best first, kept as one record in a record store.
 */
public class ScoreRules {
    private static RecordStore store;
    private static String[] names;
    private static int[] scores;
    /**
     * Number of filled slots; entries 0 to count-1 are sorted with the highest score first.
     */
    private static int count;

    /**
     * Opens or creates the store and reads the table it holds. kind is not read.
     */
    public static void register(String storeName, int maxEntries, byte kind) throws Exception {
        store = RecordStore.openRecordStore(storeName, true);
        names = new String[maxEntries];
        scores = new int[maxEntries];
        count = 0;
        // A new store has no records, so its table starts empty until the first save adds record
        // 1.
        if (store.getNumRecords() > 0) {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
            count = in.readInt();
            for (int i = 0; i < count; i++) {
                names[i] = in.readUTF();
                scores[i] = in.readInt();
            }
        }
    }

    public static boolean qualifies(int score) {
        // A full table takes a score only when it is strictly above the last entry, so a tie with
        // last place is refused.
        return count < scores.length || score > scores[count - 1];
    }

    /**
     * Puts the entry in its place, drops the one that falls off the end and writes the table.
     */
    public static void saveScore(String name, int score) {
        if (!qualifies(score)) {
            return;
        }
        // A table with room grows by one, and the walk starts at the new empty slot. A full table
        // starts at its last slot, whose entry is overwritten and so dropped. Example: for
        // 9,7,5,3,1 and score 6, slots 4 and 3 take 3 and 5, the walk stops at 7, and 6 lands in
        // slot 2.
        int i = count < scores.length ? count++ : count - 1;
        // The strict < keeps an earlier equal score above the new one.
        for (; i > 0 && scores[i - 1] < score; i--) {
            names[i] = names[i - 1];
            scores[i] = scores[i - 1];
        }
        names[i] = name;
        scores[i] = score;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(count);
            for (i = 0; i < count; i++) {
                out.writeUTF(names[i]);
                out.writeInt(scores[i]);
            }
            byte[] data = bytes.toByteArray();
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
        } catch (Exception e) {
            // A failed write is only printed; the table in memory keeps the new entry.
            e.printStackTrace();
        }
    }

    public static StringBuffer scoreText() {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < count; i++) {
            // One line per entry, ranked from 1, e.g. "1. b 9\n"; an empty table gives an empty
            // buffer.
            text.append(i + 1).append(". ").append(names[i]).append(' ').append(scores[i]).append('\n');
        }
        return text;
    }
}
