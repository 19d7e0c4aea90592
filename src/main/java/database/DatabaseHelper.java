/*
 * Keeps every stored record in one SQLite file whose eleven tables are made in onCreate at version
 * 1. Each read method follows the same pattern: all() queries every row of a table ordered by its
 * id, the loop copies columns into a fresh model through text(), and try-with-resources closes the
 * cursor even if a column lookup throws. Ids are INTEGER columns read back as text, so callers
 * hold them as strings such as "7". Only Contact, Hide and History have write methods here; the
 * other tables are only read.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.model.BankDetail;
import app.model.BookmarkItem;
import app.model.HistoryItem;
import app.model.NoteItem;
import model.CardItem;
import model.Contact;
import model.Email;
import model.OtherItem;
import model.SocialItem;
import models.HiddenItem;

/**
 * The app's one database: the password records, notes, contacts, the hidden and deleted files, and
 * the browser's history and bookmarks.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * The file name and version SQLiteOpenHelper opens under; onCreate runs only when no database
     * with this name exists yet.
     */
    public static final String DATABASE_NAME = "safegard.db";
    public static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        // A null factory gives the default cursors; the file is opened lazily on the first
        // getReadableDatabase or getWritableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Every id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert without an id gets one larger
     * than any used before, and ids of deleted rows are never reused. Every other column is TEXT,
     * including dates and numbers.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Card (card_id INTEGER PRIMARY KEY AUTOINCREMENT, card_name TEXT, card_type TEXT,"
                + " card_number TEXT, card_holder TEXT, card_edate TEXT, card_pin TEXT, card_cvv TEXT)");
        db.execSQL("CREATE TABLE Bank (bank_id INTEGER PRIMARY KEY AUTOINCREMENT, bank_name TEXT, bank_ifsc TEXT,"
                + " bank_account TEXT, bank_link TEXT)");
        db.execSQL("CREATE TABLE Email (email_id INTEGER PRIMARY KEY AUTOINCREMENT, email_name TEXT,"
                + " email_address TEXT, email_password TEXT)");
        db.execSQL("CREATE TABLE Social (social_id INTEGER PRIMARY KEY AUTOINCREMENT, social_type TEXT,"
                + " social_name TEXT, social_email TEXT, social_password TEXT)");
        db.execSQL("CREATE TABLE Other (other_id INTEGER PRIMARY KEY AUTOINCREMENT, other_title TEXT, other1 TEXT,"
                + " other2 TEXT, other3 TEXT, other4 TEXT, other5 TEXT, other6 TEXT, other7 TEXT)");
        db.execSQL("CREATE TABLE Note (note_id INTEGER PRIMARY KEY AUTOINCREMENT, note_title TEXT, note_data TEXT,"
                + " note_date TEXT)");
        db.execSQL("CREATE TABLE Contact (contact_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_name TEXT,"
                + " contact_number TEXT)");
        db.execSQL("CREATE TABLE Hide (hide_id INTEGER PRIMARY KEY AUTOINCREMENT, hide_name TEXT, hide_path TEXT)");
        db.execSQL("CREATE TABLE Delete_Data (delete_id INTEGER PRIMARY KEY AUTOINCREMENT, delete_name TEXT,"
                + " delete_date TEXT)");
        db.execSQL("CREATE TABLE History (history_id INTEGER PRIMARY KEY AUTOINCREMENT, history_name TEXT,"
                + " history_url TEXT, history_image TEXT, history_date TEXT)");
        db.execSQL("CREATE TABLE Bookmark (bookmark_id INTEGER PRIMARY KEY AUTOINCREMENT, bookmark_name TEXT,"
                + " bookmark_url TEXT, bookmark_image TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns every column of every row in the table, ascending by idColumn, so rows whose ids the
     * database assigned come back in insertion order. The caller owns the cursor and must close
     * it.
     */
    private Cursor all(String table, String idColumn) {
        return getReadableDatabase().query(table, null, null, null, null, null, idColumn);
    }

    /**
     * Looks the column up by name, so column order in the table does not matter, and a misspelt
     * name throws IllegalArgumentException rather than reading the wrong column. A NULL cell comes
     * back as null and an INTEGER as its decimal text.
     */
    private static String text(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    public ArrayList<CardItem> getAllCards() {
        ArrayList<CardItem> cards = new ArrayList<>();
        // The cursor starts before the first row, so an empty table skips the loop and the method
        // returns an empty list, never null.
        try (Cursor cursor = all("Card", "card_id")) {
            while (cursor.moveToNext()) {
                CardItem card = new CardItem();
                card.id = text(cursor, "card_id");
                card.name = text(cursor, "card_name");
                card.type = text(cursor, "card_type");
                card.number = text(cursor, "card_number");
                card.holder = text(cursor, "card_holder");
                card.expiryDate = text(cursor, "card_edate");
                card.pin = text(cursor, "card_pin");
                card.cvv = text(cursor, "card_cvv");
                cards.add(card);
            }
        }
        return cards;
    }

    public ArrayList<BankDetail> getAllBanks() {
        ArrayList<BankDetail> banks = new ArrayList<>();
        try (Cursor cursor = all("Bank", "bank_id")) {
            while (cursor.moveToNext()) {
                BankDetail bank = new BankDetail();
                bank.bankId = text(cursor, "bank_id");
                bank.bankName = text(cursor, "bank_name");
                bank.ifscCode = text(cursor, "bank_ifsc");
                bank.accountNumber = text(cursor, "bank_account");
                bank.link = text(cursor, "bank_link");
                banks.add(bank);
            }
        }
        return banks;
    }

    public ArrayList<Email> getAllEmails() {
        ArrayList<Email> emails = new ArrayList<>();
        try (Cursor cursor = all("Email", "email_id")) {
            while (cursor.moveToNext()) {
                Email email = new Email();
                email.id = text(cursor, "email_id");
                email.name = text(cursor, "email_name");
                email.email = text(cursor, "email_address");
                email.password = text(cursor, "email_password");
                emails.add(email);
            }
        }
        return emails;
    }

    public ArrayList<SocialItem> getAllSocials() {
        ArrayList<SocialItem> socials = new ArrayList<>();
        try (Cursor cursor = all("Social", "social_id")) {
            while (cursor.moveToNext()) {
                SocialItem social = new SocialItem();
                social.id = text(cursor, "social_id");
                social.type = text(cursor, "social_type");
                social.name = text(cursor, "social_name");
                social.email = text(cursor, "social_email");
                social.password = text(cursor, "social_password");
                socials.add(social);
            }
        }
        return socials;
    }

    public ArrayList<OtherItem> getAllOthers() {
        ArrayList<OtherItem> others = new ArrayList<>();
        try (Cursor cursor = all("Other", "other_id")) {
            while (cursor.moveToNext()) {
                OtherItem other = new OtherItem();
                other.id = text(cursor, "other_id");
                other.title = text(cursor, "other_title");
                other.other1 = text(cursor, "other1");
                other.other2 = text(cursor, "other2");
                other.other3 = text(cursor, "other3");
                other.other4 = text(cursor, "other4");
                other.other5 = text(cursor, "other5");
                other.other6 = text(cursor, "other6");
                other.other7 = text(cursor, "other7");
                others.add(other);
            }
        }
        return others;
    }

    public ArrayList<NoteItem> getAllNotes() {
        ArrayList<NoteItem> notes = new ArrayList<>();
        try (Cursor cursor = all("Note", "note_id")) {
            while (cursor.moveToNext()) {
                NoteItem note = new NoteItem();
                note.id = text(cursor, "note_id");
                note.title = text(cursor, "note_title");
                note.note = text(cursor, "note_data");
                note.date = text(cursor, "note_date");
                notes.add(note);
            }
        }
        return notes;
    }

    public ArrayList<Contact> getAllContacts() {
        ArrayList<Contact> contacts = new ArrayList<>();
        try (Cursor cursor = all("Contact", "contact_id")) {
            while (cursor.moveToNext()) {
                Contact contact = new Contact();
                contact.id = text(cursor, "contact_id");
                contact.name = text(cursor, "contact_name");
                contact.number = text(cursor, "contact_number");
                contacts.add(contact);
            }
        }
        return contacts;
    }

    /** Stores the contact under its own id, which the phone's contacts provider gave it. */
    public void addContact(Contact contact) {
        // contact_id is set explicitly; if a row with that id already exists, insert fails on the
        // primary key and returns -1 rather than throwing, leaving the earlier row unchanged.
        ContentValues values = new ContentValues();
        values.put("contact_id", contact.id);
        values.put("contact_name", contact.name);
        values.put("contact_number", contact.number);
        getWritableDatabase().insert("Contact", null, values);
    }

    public ArrayList<HiddenItem> getHiddenItems() {
        ArrayList<HiddenItem> items = new ArrayList<>();
        try (Cursor cursor = all("Hide", "hide_id")) {
            // Only the name and path are read; hide_id is not carried into HiddenItem.
            while (cursor.moveToNext()) {
                HiddenItem item = new HiddenItem();
                item.name = text(cursor, "hide_name");
                item.path = text(cursor, "hide_path");
                items.add(item);
            }
        }
        return items;
    }

    /** Forgets where a hidden file came from. */
    public void removeByName(String name) {
        // Every row with exactly this name is deleted, so two files hidden under the same name are
        // both forgotten; a name with no row deletes nothing.
        getWritableDatabase().delete("Hide", "hide_name = ?", new String[]{name});
    }

    public ArrayList<BookmarkItem> getBookmarks() {
        ArrayList<BookmarkItem> bookmarks = new ArrayList<>();
        try (Cursor cursor = all("Bookmark", "bookmark_id")) {
            while (cursor.moveToNext()) {
                BookmarkItem bookmark = new BookmarkItem();
                bookmark.id = text(cursor, "bookmark_id");
                bookmark.title = text(cursor, "bookmark_name");
                bookmark.url = text(cursor, "bookmark_url");
                bookmark.favicon = text(cursor, "bookmark_image");
                bookmarks.add(bookmark);
            }
        }
        return bookmarks;
    }

    /** The visited pages, oldest first. */
    public ArrayList<HistoryItem> getHistory() {
        ArrayList<HistoryItem> history = new ArrayList<>();
        // Rows come back in ascending history_id order, which for assigned ids is the order the
        // visits were inserted.
        try (Cursor cursor = all("History", "history_id")) {
            while (cursor.moveToNext()) {
                HistoryItem page = new HistoryItem();
                page.id = text(cursor, "history_id");
                page.title = text(cursor, "history_name");
                page.url = text(cursor, "history_url");
                page.icon = text(cursor, "history_image");
                // The history_date text is kept as the item's group; there is no separate date
                // field.
                page.group = text(cursor, "history_date");
                history.add(page);
            }
        }
        return history;
    }

    /**
     * The id arrives as text, as the read methods return it; SQLite applies the INTEGER column's
     * affinity to the bound value, so "7" matches row 7, and an id with no row deletes nothing.
     */
    public void deleteHistory(String id) {
        getWritableDatabase().delete("History", "history_id = ?", new String[]{id});
    }
}
