/*
 * Declares one no-argument load() that returns an untyped Object.
 */
package com.zallarix.standard.utils;

/**
 * @file        IDataLoader.java
 */
 
public interface IDataLoader {
    public Object load();
}
