/*
 * Declares a class whose body holds no fields or methods.
 */
package com.github.galtenix.Managers;

public class AccountManager {
}
