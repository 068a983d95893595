/*
 * Empty final class with no members, state or behaviour.
 */
package ru.mibetec.base.model.session;

public final class SessionModule {}
