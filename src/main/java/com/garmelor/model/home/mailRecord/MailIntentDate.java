/*
 * Serializable pairing of one customer with an ArrayList of mail categories for that customer,
 * read and written through getters and setters.
 */
package com.garmelor.model.home.mailRecord;

import com.garmelor.model.entity.MailArchiveCustomerEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class MailIntentDate implements Serializable{
    ArrayList<MailCategory> mailCategoryBeanList;
    MailArchiveCustomerEntity customerEntity;

    public ArrayList<MailCategory> getMailCategoryBeanList() {
        return mailCategoryBeanList;
    }

    public void setMailCategoryBeanList(ArrayList<MailCategory> mailCategoryBeanList) {
        this.mailCategoryBeanList = mailCategoryBeanList;
    }

    public MailArchiveCustomerEntity getCustomerEntity() {
        return customerEntity;
    }

    public void setCustomerEntity(MailArchiveCustomerEntity customerEntity) {
        this.customerEntity = customerEntity;
    }

    /**
     * Two instances count as equal when their customers are equal; the category lists are not
     * compared. List lookups such as contains or remove therefore match by customer alone.
     */
    @Override
    public boolean equals(Object obj) {
        return customerEntity.equals(((MailIntentDate)obj).customerEntity);
    }
}
