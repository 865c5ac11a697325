/*
 * Marks share-type ints; SOURCE retention means it is dropped at compile time.
 */
package net.sytazo.yuyueling.integrated

@Retention(AnnotationRetention.SOURCE)
annotation class ShareType
