package com.pririro.store.service;

/**
 * Tells a ServerListener which request a reply answers.
 */
public enum RequestID {
    REQ_GET_PROFILE, REQ_LOGOUT
}
