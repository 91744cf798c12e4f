/*
 * Declares an empty public class in the client control package, with no members.
 */
package com.template.control.client;

public class ClientObjectController {
}
