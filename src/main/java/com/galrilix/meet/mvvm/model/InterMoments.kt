/*
 * Declares an empty interface that ImModel implements; it adds no methods.
 */
package com.galrilix.meet.mvvm.model

interface InterMoments
