/*
 * Collects the parameters of a product-list request as strings, including paging, price range,
 * category, sort, keyword, language and currency. No field is checked, so numbers such as page
 * number or price bounds stay text and are compared as text. equals and hashCode cover every field
 * except pageSize, so these objects can be used as map keys or compared to spot a repeated
 * request.
 */
package com.calbeto.aligram.models;

public class LPRequestModel {
    String pageSize;
    String language;
    String localCurrency;
    String keywords;
    String pageNo;
    String originalPriceFrom;
    String categoryId;
    String originalPriceTo;
    String sort;
    String volumeFrom;

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLocalCurrency() {
        return localCurrency;
    }

    public void setLocalCurrency(String localCurrency) {
        this.localCurrency = localCurrency;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getOriginalPriceFrom() {
        return originalPriceFrom;
    }

    public void setOriginalPriceFrom(String originalPriceFrom) {
        this.originalPriceFrom = originalPriceFrom;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getOriginalPriceTo() {
        return originalPriceTo;
    }

    public void setOriginalPriceTo(String originalPriceTo) {
        this.originalPriceTo = originalPriceTo;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getVolumeFrom() {
        return volumeFrom;
    }

    public void setVolumeFrom(String volumeFrom) {
        this.volumeFrom = volumeFrom;
    }

    /**
     * Two requests are equal when all fields but pageSize match; for example, page "2" with size
     * "20" equals page "2" with size "40". Each field comparison treats two nulls as equal and
     * null against a value as unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof means a subclass instance is never equal to a plain
        // LPRequestModel.
        if (o == null || getClass() != o.getClass()) return false;
        LPRequestModel that = (LPRequestModel) o;
        // Strings are compared exactly, so "10" and "10.0" for a price bound count as different
        // requests.
        return (language != null ? language.equals(that.language) : that.language == null) &&
                (localCurrency != null ? localCurrency.equals(that.localCurrency) : that.localCurrency == null) &&
                (keywords != null ? keywords.equals(that.keywords) : that.keywords == null) &&
                (pageNo != null ? pageNo.equals(that.pageNo) : that.pageNo == null) &&
                (originalPriceFrom != null ? originalPriceFrom.equals(that.originalPriceFrom) : that.originalPriceFrom == null) &&
                (categoryId != null ? categoryId.equals(that.categoryId) : that.categoryId == null) &&
                (originalPriceTo != null ? originalPriceTo.equals(that.originalPriceTo) : that.originalPriceTo == null) &&
                (sort != null ? sort.equals(that.sort) : that.sort == null) &&
                (volumeFrom != null ? volumeFrom.equals(that.volumeFrom) : that.volumeFrom == null);
    }

    /**
     * Uses the same fields as equals, leaving out pageSize, so equal objects always give the same
     * hash; a null field adds 0 in its step.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the total so far by 31 and adds the next field's hash, so the field
        // order here decides the result.
        int result = language != null ? language.hashCode() : 0;
        result = 31 * result + (localCurrency != null ? localCurrency.hashCode() : 0);
        result = 31 * result + (keywords != null ? keywords.hashCode() : 0);
        result = 31 * result + (pageNo != null ? pageNo.hashCode() : 0);
        result = 31 * result + (originalPriceFrom != null ? originalPriceFrom.hashCode() : 0);
        result = 31 * result + (categoryId != null ? categoryId.hashCode() : 0);
        result = 31 * result + (originalPriceTo != null ? originalPriceTo.hashCode() : 0);
        result = 31 * result + (sort != null ? sort.hashCode() : 0);
        result = 31 * result + (volumeFrom != null ? volumeFrom.hashCode() : 0);
        return result;
    }
}
