/*
 * Ad contract exposing a nullable page URL and image URL.
 */
package net.sytazo.model

interface IAdEntity {
    val pageUrl: String?
    val imageUrl: String?
}
