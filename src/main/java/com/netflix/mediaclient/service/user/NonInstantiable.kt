/*
 * Declares a class whose only constructor is private, so outside code cannot create an instance.
 */
package com.netflix.mediaclient.service.user

class NonInstantiable private constructor()
