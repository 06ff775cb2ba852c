<?xml version="1.0" encoding="UTF-8"?>
<!-- The help set that Help > Help Topics opens (HelpLocator's default location): its map and contents. -->
<helpset version="2.0">
  <title>Help</title>
  <maps>
    <homeID>overview</homeID>
    <mapref location="map.jhm"/>
  </maps>
  <view>
    <name>TOC</name>
    <label>Contents</label>
    <type>javax.help.TOCView</type>
    <data>toc.xml</data>
  </view>
</helpset>
