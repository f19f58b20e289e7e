<?xml version="1.0" encoding="UTF-8"?>
<!-- Copies a web-app definition (.wad) unchanged, except that the path of the web app is set to the
     value of the parameter "project" (the name of the project the file is written or copied to). -->
<xsl:stylesheet version="2.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">

    <xsl:param name="project"/>

    <xsl:output method="xml" encoding="UTF-8"/>

    <xsl:template match="@* | node()">
        <xsl:copy>
            <xsl:apply-templates select="@* | node()"/>
        </xsl:copy>
    </xsl:template>

    <xsl:template match="/WebApp">
        <xsl:copy>
            <xsl:apply-templates select="@*"/>
            <xsl:attribute name="path" select="$project"/>
            <xsl:apply-templates select="node()"/>
        </xsl:copy>
    </xsl:template>

</xsl:stylesheet>
