package com.BrateFen.standin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Part of the stand-in {@link StandInServer}: the in-memory accounts and the SMS codes issued. No
 * SMS is sent: the code is kept here so that a test or a run can type it or put it in the SMS
 * inbox.
 */
public class Accounts {

    public static class Account {
        public String userName;
        public String password;     // as the client sends it (salted MD5)
        public String userCode;
        public String mobile = "";
        public String realName = "";
        public String idCard = "";
        public String device = "";
        public long lastLogin;
    }

    public final Map<String, Account> byName = new LinkedHashMap<>();
    /** mobile → the last code issued for it */
    public final Map<String, String> codes = new LinkedHashMap<>();
    private final Random random = new Random();
    private int nextCode = 10001;

    public synchronized Account create(String userName, String password, String device) {
        Account account = new Account();
        account.userName = userName;
        account.password = password;
        account.device = device;
        account.userCode = String.valueOf(nextCode++);
        byName.put(userName, account);
        return account;
    }

    public synchronized Account byCode(String userCode) {
        for (Account account : byName.values()) {
            if (account.userCode.equals(userCode)) {
                return account;
            }
        }
        return null;
    }

    public synchronized Account byMobile(String mobile) {
        for (Account account : byName.values()) {
            if (!mobile.isEmpty() && account.mobile.equals(mobile)) {
                return account;
            }
        }
        return null;
    }

    public synchronized String issueCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        return code;
    }

    /** True once for the code last issued to this mobile. */
    public synchronized boolean useCode(String mobile, String code) {
        if (code != null && code.equals(codes.get(mobile))) {
            codes.remove(mobile);
            return true;
        }
        return false;
    }
}
