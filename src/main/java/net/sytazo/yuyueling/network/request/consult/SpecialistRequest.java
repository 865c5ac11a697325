/*
 * Paged request that adds no fields beyond those of PageRequestBody.
 */
package net.sytazo.yuyueling.network.request.consult;

import net.sytazo.common.network.PageRequestBody;

public class SpecialistRequest extends PageRequestBody {
}
