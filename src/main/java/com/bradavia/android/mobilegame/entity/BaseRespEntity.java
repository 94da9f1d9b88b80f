/*
 * Empty public class with no members, so it carries no data itself.
 */
package com.bradavia.android.mobilegame.entity;

public class BaseRespEntity {
}
