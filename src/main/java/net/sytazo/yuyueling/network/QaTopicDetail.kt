/*
 * Question details reuse every QaTopic field unchanged and serve as the reply class for details.
 */
package net.sytazo.yuyueling.network

class QaTopicDetail:QaTopic()
