package net.sytazo.model;

/**
 * Package-private, so only code in net.sytazo.model can refer to this class.
 */
class SiteCategory extends BaseEntity {
  private String classname;
  private String id;
  private String parent_id;
}
