/*
 * Holds constants shared by cloud components: a notice text, a property name prefix and two enums
 * listing stack property names. The enums declare names only and carry no values or behaviour.
 */
package com.ibm.hipods.cloud.common.logging;

/**
 * Constants that are shared by the cloud components.
 */
public class CloudConstants
{
  public static final String IBM_COPYRIGHT =
  "Licensed Materials - Property of Example Vendor\n" +
  "5724-W78\n" +
  "(C) Copyright Example Vendor Inc. 2011\n" +
  "All Rights Reserved\n" +
  "US Government Users Restricted Rights - Use, duplication or\n" +
  " disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
    
  /**
   * Concatenated and plain string literals here are compile-time constants, so classes that
   * reference them get the value inlined and must be recompiled if it changes.
   */
  public static final String PROP_PREFIX = "template_";
  
  //////////////////// STACK PROPERTIES ////////////////////
  public static enum StackProperties
  {
    /**
     * Ordinals follow declaration order, so inserting or reordering constants shifts the ordinal
     * of every later one; name() returns the identifier exactly.
     */
    PMRDPREGIMG_ADMINPWD,
    PMRDPREGIMG_ROOTPWD,
    PMRDPREGIMG_SEARCHKEY,
    PMRDPREGIMG_USERNAME,
    PMRDPREGIMG_PRODUCT_KEY,
    PMRDPREGIMG_DEFAULT_CHECKBOX,
    PMRDPREGIMG_SW_RESOURCE_TYPE, 
    PMRDPREGIMG_HV, 
    PMRDPREGIMG_DEL_TARGET_FOLDPATH
  };

  //////////////////// WELL KNOWN stack properties ////////////////////
  public static enum WellKnownStackProperties
  {
    PMRDPREGIMG_PACKAGE_PATH,
    PMRDPREGIMG_FILE,
    PMRDPREGIMG_FILE_REPOSITORY,
    PMRDPREGIMG_SW_MODULE_DEV_MOD,
    PMRDPREGIMG_SW_INSTALL_DEV_MOD,
    PMRDPREGIMG_OS_FAMILY,
    PMRDPREGIMG_OS_VERSION,
    
    /**
     * Constants are grouped by shared name prefix, with a blank line between groups.
     */
    PMRDPCLCPR_PROJECTID,
    PMRDPCLCPR_PROJECTNAME,
    PMRDPCLCPR_SERVICEINSTANCEID,
    
    PMRDPCLCVSIMG_DESCRIPTION,
    PMRDPCLCVSIMG_IMG_TPMDCMID,
    PMRDPCLCVSIMG_MEMORY,
    PMRDPCLCVSIMG_NAME,
    PMRDPCLCVSIMG_NUMBER_CPUS,
    PMRDPCLCVSIMG_NUMBER_PCPUS,
    PMRDPCLCVSIMG_STORAGE_SIZE,

    PMRDPCLCVS_MEMORY,
    PMRDPCLCVS_NUMBER_CPUS,
    PMRDPCLCVS_NUMBER_PCPUS,
    PMRDPCLCVS_RESGRPNAME,
    PMRDPCLCVS_RESGRPNUM,
    PMRDPCLCVS_STORAGE_SIZE,

    PMRDPCLVSRV_MPNUM,
    
    PMRDP_SR_APPR_ACCEPT,
    PMRDP_SR_APPR_DECLINE,
    PMRDP_SR_PRE_APPR,
    PMRDP_SR_WF
  }
}
