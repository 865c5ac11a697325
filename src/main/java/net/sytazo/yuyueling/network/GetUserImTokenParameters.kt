/*
 * Carries the token kind and optional id for fetching an IM token.
 */
package net.sytazo.yuyueling.network

import net.sytazo.yuyueling.model.ImTokenType

class GetUserImTokenParameters(var getType: ImTokenType, var getId: Int?)
