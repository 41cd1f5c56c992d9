// Stand-in for the pro100svitlo EMV card reader (a device): reads number, expiry and type from the tag
// intent's NDEF text records ("number=...", "expiry=...", "type=...", "locked=true") and reports them.
package com.pro100svitlo.creditCardNfcReader;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CardNfcAsyncTask {

    // Keys of the tag's text records.
    public static final String KEY_NUMBER = "number";
    public static final String KEY_EXPIRE_DATE = "expiry";
    public static final String KEY_TYPE = "type";
    public static final String KEY_LOCKED = "locked";

    public static final String CARD_UNKNOWN = "UNKNOWN";
    public static final String CARD_VISA = "VISA";
    public static final String CARD_MASTER_CARD = "MASTER_CARD";
    public static final String CARD_AMEX = "AMEX";
    public static final String CARD_DISCOVER = "DISCOVER";
    public static final String CARD_JCB = "JCB";
    public static final String CARD_MAESTRO = "MAESTRO";

    public interface CardNfcInterface {
        void startNfcReadCard();

        void cardIsReadyToRead();

        void doNotMoveCardSoFast();

        void unknownEmvCard();

        void cardWithLockedNfc();

        void finishNfcReadCard();
    }

    private enum Outcome { READY, MOVED, UNKNOWN, LOCKED }

    private final CardNfcInterface callbacks;
    private final Intent intent;
    private String cardNumber;
    private String cardExpireDate;
    private String cardType;

    private CardNfcAsyncTask(Builder builder) {
        callbacks = builder.callbacks;
        intent = builder.intent;
    }

    public static class Builder {
        private final CardNfcInterface callbacks;
        private final Intent intent;

        /** fromStart (the intent came with the activity's start) changes nothing in this stand-in. */
        public Builder(CardNfcInterface callbacks, Intent intent, boolean fromStart) {
            this.callbacks = callbacks;
            this.intent = intent;
        }

        /**
         * For a tag intent, startNfcReadCard is called at once; the outcome and finishNfcReadCard
         * follow on the main thread, after the caller has the task. Other intents are ignored.
         */
        public CardNfcAsyncTask build() {
            CardNfcAsyncTask task = new CardNfcAsyncTask(this);
            task.start();
            return task;
        }
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardExpireDate() {
        return cardExpireDate;
    }

    public String getCardType() {
        return cardType;
    }

    private void start() {
        if (intent == null || !isTagAction(intent.getAction())) return;
        // Called inside build on the caller's thread, and the read below is synchronous too; the
        // real task is an AsyncTask that reads the card in the background.
        callbacks.startNfcReadCard();
        final Outcome outcome = read();
        new Handler(Looper.getMainLooper()).post(() -> {
            switch (outcome) {
                case READY: callbacks.cardIsReadyToRead(); break;
                case MOVED: callbacks.doNotMoveCardSoFast(); break;
                case UNKNOWN: callbacks.unknownEmvCard(); break;
                case LOCKED: callbacks.cardWithLockedNfc(); break;
            }
            callbacks.finishNfcReadCard();
        });
    }

    private static boolean isTagAction(String action) {
        return NfcAdapter.ACTION_TAG_DISCOVERED.equals(action) || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action);
    }

    private Outcome read() {
        // The real reader talks to the card over IsoDep; here the data come only from the intent's
        // NDEF messages, so a tag that carries none is reported as moved too fast.
        Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        // Nothing read: the card left the field before its records came through.
        if (messages == null || messages.length == 0) return Outcome.MOVED;
        Map<String, String> fields = new HashMap<>();
        for (Parcelable message : messages) {
            for (NdefRecord record : ((NdefMessage) message).getRecords()) {
                String text = textOf(record);
                int eq = text != null ? text.indexOf('=') : -1;
                if (eq > 0) fields.put(text.substring(0, eq).trim().toLowerCase(Locale.ROOT), text.substring(eq + 1).trim());
            }
        }
        if (Boolean.parseBoolean(fields.get(KEY_LOCKED))) return Outcome.LOCKED;
        String number = fields.containsKey(KEY_NUMBER) ? fields.get(KEY_NUMBER).replaceAll("[\\s-]", "") : "";
        if (!number.matches("\\d{12,19}")) return Outcome.UNKNOWN;
        cardNumber = number;
        cardExpireDate = fields.containsKey(KEY_EXPIRE_DATE) ? fields.get(KEY_EXPIRE_DATE) : "";
        // A type record wins; otherwise the scheme is guessed from the number's prefix, e.g.
        // 5412... gives two = 54 and so MASTER_CARD, where the real reader takes it from the
        // application the card reports.
        cardType = fields.containsKey(KEY_TYPE) ? fields.get(KEY_TYPE).toUpperCase(Locale.ROOT) : typeOf(number);
        return Outcome.READY;
    }

    /** The text of a well-known text record (status byte, language code, UTF-8/16 text), else null. */
    private static String textOf(NdefRecord record) {
        if (record.getTnf() != NdefRecord.TNF_WELL_KNOWN || !Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
            return null;
        }
        byte[] payload = record.getPayload();
        if (payload.length == 0) return null;
        int langLength = payload[0] & 0x3F;
        if (1 + langLength > payload.length) return null;
        return new String(payload, 1 + langLength, payload.length - 1 - langLength,
                (payload[0] & 0x80) != 0 ? StandardCharsets.UTF_16 : StandardCharsets.UTF_8);
    }

    /** The card scheme from the number's leading digits. */
    static String typeOf(String number) {
        int two = Integer.parseInt(number.substring(0, 2));
        int four = Integer.parseInt(number.substring(0, 4));
        if (number.startsWith("4")) return CARD_VISA;
        if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) return CARD_MASTER_CARD;
        if (two == 34 || two == 37) return CARD_AMEX;
        if (number.startsWith("6011") || number.startsWith("65")) return CARD_DISCOVER;
        if (four >= 3528 && four <= 3589) return CARD_JCB;
        if (two == 50 || (two >= 56 && two <= 69)) return CARD_MAESTRO;
        return CARD_UNKNOWN;
    }
}
