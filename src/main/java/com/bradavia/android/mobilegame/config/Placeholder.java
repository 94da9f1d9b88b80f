package com.bradavia.android.mobilegame.config;

/**
 * TODO:实体占位标识
 */
public class Placeholder
{
}
