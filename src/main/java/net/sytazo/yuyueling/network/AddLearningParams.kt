/*
 * Carries the file record id for the add-learning request.
 */
package net.sytazo.yuyueling.network

class AddLearningParams(var fileRecordId: Int)
