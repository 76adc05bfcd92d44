/*
 * Keeps the process-wide current login in a lazily created singleton and writes it to disk on
 * login. login fills the single LoginInfo and saves it through UserStorage. loadSavedUser reads it
 * back by splitting the stored colon-joined text. isLoggedIn holds only for a LoginInfo that login
 * marked as saved.
 */
package com.BrateFen.user;

import android.text.TextUtils;

public class UserManager {
    private static UserManager instance = null;
    private UserManager( ){}

    public static UserManager getInstance( ) {
        if( instance == null ) {
            synchronized( UserManager.class ) {
                if( instance == null ) {
                    instance = new UserManager( );
                }
            }
        }
        return instance;
    }
    private LoginInfo currentUser = null;


    public boolean isLoggedIn( ) {
        return (currentUser != null) && currentUser.isSaved( );
    }

    public void login( String userId , String password ,String token ) {
        // An empty user id or token leaves both the current user and storage untouched.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            return;
        }
        // Reuses an existing LoginInfo, so fields such as uid survive a re-login.
        if (currentUser == null) {
            currentUser = new LoginInfo( );
        }
        currentUser.setUserId( userId );
        currentUser.setToken( token );
        currentUser.setPassword(password);
        if( token != null ) {
            currentUser.setSaved( true );
            UserStorage userStore = new UserStorage( );
            userStore.saveUser( currentUser );
        }
    }

    /**
     * Only drops the in-memory user; the saved file stays, so loadSavedUser still finds it.
     */
    public void logout( ) {
        currentUser = null;
    }

    /**
     * Never returns null: with no user it creates an empty, unsaved LoginInfo, so isLoggedIn stays
     * false.
     */
    public LoginInfo getCurrentUser( ) {
        if( currentUser != null ) {
            return currentUser;
        } else {
            currentUser = new LoginInfo( );
            return currentUser;
        }

    }

    /**
     * 读取本地持久化的用户信息
     */
    public LoginInfo loadSavedUser( ) {
        UserStorage userStore = new UserStorage( );
        if( userStore.hasSavedUser( ) ) {
            String userInfo = userStore.readContent( );
            if( userInfo.contains( ":" ) ) {
                String[ ] texts = userInfo.split( ":" );
                // Example: stored text u1:pw:tk gives user u1, password pw and token tk; pieces
                // after the third are ignored. The result is not flagged as saved and does not
                // replace currentUser.
                if( texts.length >= 3 ) {
                    return new LoginInfo( texts[ 0 ] , texts[ 1 ]  ,texts[ 2 ] );
                }
            }
        }
        return null;
    }

}
