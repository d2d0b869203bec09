package com.common.app.dao;

/**
 * Common base class of the data access classes.
 */
public abstract class AbstractDao implements Repository{
}
