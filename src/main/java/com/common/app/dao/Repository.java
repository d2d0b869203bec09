package com.common.app.dao;

/**
 * Marker interface for the data access classes.
 */
public interface Repository {

}
