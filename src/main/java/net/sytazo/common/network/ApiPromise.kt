/*
 * Promise whose second type parameter is fixed to ResponseContent of any data.
 */
package net.sytazo.common.network

import net.sytazo.common.core.Promise

class ApiPromise<TR> : Promise<TR, ResponseContent<*>>()
