<?xml version="1.0" encoding="UTF-8"?>
<!--
  Layout a new document type starts with (DocumentType): turns the document into an XSL-FO page
  that the PostScript and PDF print drivers render, with the name of the document as its title and
  one line "name: value" for each field (element without child elements) of the document.
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
  <xsl:template match="/">
    <fo:root>
      <fo:layout-master-set>
        <fo:simple-page-master master-name="page" page-height="29.7cm" page-width="21cm" margin="2cm">
          <fo:region-body/>
        </fo:simple-page-master>
      </fo:layout-master-set>
      <fo:page-sequence master-reference="page">
        <fo:flow flow-name="xsl-region-body" font-family="Helvetica" font-size="10pt">
          <fo:block font-size="14pt" font-weight="bold" space-after="12pt">
            <xsl:value-of select="local-name(/*)"/>
          </fo:block>
          <xsl:for-each select="/*//*[not(*)]">
            <fo:block>
              <xsl:value-of select="local-name()"/>: <xsl:value-of select="normalize-space(.)"/>
            </fo:block>
          </xsl:for-each>
        </fo:flow>
      </fo:page-sequence>
    </fo:root>
  </xsl:template>
</xsl:stylesheet>
