// Stand-in for Facebook's servers: the account a test signs in with (LoginManager.setTestAccount),
// the tokens its logins were issued, and the Graph "me" object built for a token and a field list.
package com.facebook.internal;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FacebookServer {

    /** Read permissions a login can be granted; others are declined. */
    private static final Set<String> KNOWN_PERMISSIONS = new LinkedHashSet<>(
            Arrays.asList("public_profile", "email"));
    private static final String DEFAULT_FIELDS = "id,name";
    private static final SecureRandom RANDOM = new SecureRandom();

    private static final class Account {
        final String id, firstName, lastName, email, pictureUrl;

        Account(String id, String firstName, String lastName, String email, String pictureUrl) {
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
            this.pictureUrl = pictureUrl;
        }
    }

    private static final class Grant {
        final Account account;
        final Set<String> permissions;

        Grant(Account account, Set<String> permissions) {
            this.account = account;
            this.permissions = permissions;
        }
    }

    private static Account account;
    private static final Map<String, Grant> grants = new HashMap<>();

    private FacebookServer() {
    }

    public static synchronized void setAccount(String id, String firstName, String lastName, String email,
                                               String pictureUrl) {
        account = id == null ? null : new Account(id, firstName, lastName, email, pictureUrl);
    }

    public static synchronized void clear() {
        account = null;
        grants.clear();
    }

    /** Logs the account in: a new token, or null when no account is given (the user cancelled). */
    public static synchronized String login(Collection<String> requested) {
        if (account == null) return null;
        Set<String> granted = new LinkedHashSet<>();
        granted.add("public_profile");
        for (String p : requested) {
            if (KNOWN_PERMISSIONS.contains(p)) granted.add(p);
        }
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        String token = "EAA" + Base64.encodeToString(b, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        grants.put(token, new Grant(account, Collections.unmodifiableSet(granted)));
        return token;
    }

    public static synchronized String userIdOf(String token) {
        Grant grant = grants.get(token);
        return grant == null ? null : grant.account.id;
    }

    /**
     * The "me" object for a token: the requested fields the account has (default id,name); email only
     * with the email permission. Null for an unknown token.
     */
    public static synchronized JSONObject me(String token, String fields) {
        Grant grant = grants.get(token);
        if (grant == null) return null;
        Account a = grant.account;
        JSONObject me = new JSONObject();
        try {
            for (String field : fieldNames(fields != null && !fields.trim().isEmpty() ? fields : DEFAULT_FIELDS)) {
                switch (field) {
                    case "id": me.put("id", a.id); break;
                    case "first_name": me.putOpt("first_name", a.firstName); break;
                    case "last_name": me.putOpt("last_name", a.lastName); break;
                    case "name": me.putOpt("name", fullName(a)); break;
                    case "email":
                        if (grant.permissions.contains("email")) me.putOpt("email", a.email);
                        break;
                    case "picture":
                        JSONObject data = new JSONObject();
                        data.put("is_silhouette", a.pictureUrl == null);
                        data.putOpt("url", a.pictureUrl);
                        me.put("picture", new JSONObject().put("data", data));
                        break;
                    // Any other name is dropped here, even one the Graph API does not define,
                    // whereas the real Graph API answers a nonexistent field with an error.
                    default:
                        // A field this account doesn't share is left out.
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return me;
    }

    private static String fullName(Account a) {
        if (a.firstName == null) return a.lastName;
        return a.lastName == null ? a.firstName : a.firstName + " " + a.lastName;
    }

    /** Top-level names of a field list such as "id,email,picture.type(large),friends{name}". */
    static List<String> fieldNames(String fields) {
        List<String> names = new ArrayList<>();
        int depth = 0;
        StringBuilder current = new StringBuilder();
        for (char c : (fields + ",").toCharArray()) {
            if (c == '(' || c == '{') depth++;
            else if (c == ')' || c == '}') depth--;
            if (c == ',' && depth == 0) {
                String f = current.toString().trim();
                int end = f.length();
                for (char stop : new char[]{'.', '{', '('}) {
                    int i = f.indexOf(stop);
                    if (i >= 0 && i < end) end = i;
                }
                if (end > 0) names.add(f.substring(0, end));
                current.setLength(0);
            } else {
                current.append(c);
            }
        }
        return names;
    }
}
