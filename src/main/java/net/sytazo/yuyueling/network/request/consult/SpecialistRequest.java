package net.sytazo.yuyueling.network.request.consult;

import net.sytazo.yuyueling.network.request.PageRequest;

/**
 * Adds nothing to PageRequest; all paging fields come from the parent.
 */
public class SpecialistRequest extends PageRequest {
}
